// Stand-in for the game's (Minecraft 1.21.11) camera render state.
package net.minecraft.client.renderer.state.level

import net.minecraft.world.phys.Vec3

class CameraRenderState(var pos: Vec3 = Vec3(0.0, 0.0, 0.0))
