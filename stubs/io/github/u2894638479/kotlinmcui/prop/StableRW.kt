// Stand-in for kotlinmcui's properties.
package io.github.u2894638479.kotlinmcui.prop

import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

interface StableRW<T> {
    var value: T
    operator fun getValue(thisRef: Any?, property: KProperty<*>) = value
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) { this.value = value }
}

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
operator fun <T> StableRW<T>.getValue(thisRef: Any?, property: KProperty<*>) = value

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
operator fun <T> StableRW<T>.setValue(thisRef: Any?, property: KProperty<*>, value: T) { this.value = value }

val <T> KMutableProperty0<T>.property: StableRW<T>
    get() = object : StableRW<T> { override var value by this@property }
