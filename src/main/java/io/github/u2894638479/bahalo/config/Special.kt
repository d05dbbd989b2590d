/*
 * Holds the feature switches and the combine radius as one serializable config section. editor
 * lays out one widget per field, each bound to its property reference, so a click or a slide
 * writes straight into this object.
 */
package io.github.u2894638479.bahalo.config

import io.github.u2894638479.bahalo.ui.SliderConfig
import io.github.u2894638479.bahalo.ui.ToggleConfig
import io.github.u2894638479.kotlinmcui.container.DslChild
import io.github.u2894638479.kotlinmcui.context.DslContext
import io.github.u2894638479.kotlinmcui.dsl.ui.Column
import io.github.u2894638479.kotlinmcui.identity.refId
import io.github.u2894638479.kotlinmcui.modifier.Modifier
import kotlinx.serialization.Serializable

@Serializable
class Special {
    var enableBeaconHalos = true
    var enablePlayerHalos = true
    var bonus = false
    var clientCache = false
    var combineBeacon = true
    var combineRadius = 16.0

    context(ctx: DslContext)
    fun editor(modifier: Modifier = Modifier): DslChild = Column(modifier, id = refId) {
        // Labels and translation keys come from the property names, which also serve as the JSON
        // field names. Renaming a field therefore changes both its label and how saved configs
        // load.
        ToggleConfig(::enableBeaconHalos)
        ToggleConfig(::enablePlayerHalos)
        ToggleConfig(::bonus)
        ToggleConfig(::clientCache)
        ToggleConfig(::combineBeacon)
        // The slider limits combineRadius to 0 through 64.
        SliderConfig(0.0..64.0, ::combineRadius)
    }
}
