/*
 * Three kinds of change: an update, an addition or a removal.
 */
package com.eldavik.jiepai.data.model

enum class UpdateType {
    Update,
    Add,
    Remove
}
