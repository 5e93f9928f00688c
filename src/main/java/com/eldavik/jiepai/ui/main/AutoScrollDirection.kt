/*
 * Declares four plain constants naming the sides Left, Right, Top and Bottom.
 */
package com.eldavik.jiepai.ui.main

enum class AutoScrollDirection {
    Left,
    Right,
    Top,
    Bottom,
}
