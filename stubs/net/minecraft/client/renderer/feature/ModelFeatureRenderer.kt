// Stand-in for the game's (Minecraft 1.21.11) model feature renderer.
package net.minecraft.client.renderer.feature

class ModelFeatureRenderer {
    class CrumblingOverlay
}
