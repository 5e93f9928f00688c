/*
 * Sealed item model for the presets list: each item exposes an id used for selection lookups and a
 * viewType that the adapter uses to pick an item provider.
 */
package presets

import app.data.DrawSpec
import grid.change.GridChange

sealed class PresetItem {
    abstract val id: Long
    abstract val viewType: Int

    class PresetEntityItem(val entity: com.eldavik.jiepai.data.model.BeatPresetEntity)
        : PresetItem()
    {
        /**
         * The entity's createTime serves as the id, so selection is matched by creation time.
         */
        override val id = entity.createTime
        override val viewType = 1

        override fun equals(other: Any?): Boolean
        {
            if (this === other) return true
            if (other !is PresetEntityItem) return false
            // Equality and hash use only the entity, so two wrappers of the same entity compare
            // equal.
            if (entity != other.entity) return false
            return true
        }

        override fun hashCode() = entity.hashCode()

        override fun toString() = "None(beatPresetEntity=$entity)"
    }

    class BeatItem(val entity: com.eldavik.jiepai.data.model.BeatPresetEntity,
        val points: List<GridChange>, val drawSpec: DrawSpec)
        : PresetItem()
    {
        override val id = entity.createTime

        override fun equals(other: Any?): Boolean
        {
            // Points and drawSpec are left out of equality, so two BeatItems with the same entity
            // are equal even if those differ.
            if (other is BeatItem) return entity == other.entity
            return false
        }

        override fun hashCode() = entity.hashCode()

        override val viewType = 2

        override fun toString() = "Beat(beatPresetEntity=$entity, points=$points, drawSpec=$drawSpec)"
    }

    object PlaceholderItem : PresetItem()
    {
        /**
         * A fixed id of -1, so a selected presetId of -1 matches this placeholder.
         */
        override val id = -1L
        override val viewType = 3
    }
}
