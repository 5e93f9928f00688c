/*
 * Four beat sounds, each with the integer code that presets store.
 */
package com.eldavik.jiepai.data.model

enum class BeatType(val beatValue: Int) {
    Strong(0),
    Strong2(1),
    Weak(2),
    Weak2(3)
}
