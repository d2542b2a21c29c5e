// Stand-in for Minecraft 1.7.10's ResourceLocation (the host game): a resource at
// assets/<domain>/<path>.
package net.minecraft.util;

public class ResourceLocation {

    public final String domain;
    public final String path;

    public ResourceLocation(String domain, String path) {
        this.domain = domain;
        this.path = path;
    }
}
