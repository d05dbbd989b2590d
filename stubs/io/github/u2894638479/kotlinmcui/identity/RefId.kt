// Stand-in for kotlinmcui's identities: an id that is the object itself, by reference.
package io.github.u2894638479.kotlinmcui.identity

class RefId(private val ref: Any) {
    override fun equals(other: Any?) = other is RefId && other.ref === ref
    override fun hashCode() = System.identityHashCode(ref)
    override fun toString() = "ref${hashCode()}"
}

val Any.refId get() = RefId(this)
