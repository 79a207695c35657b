// Stand-in for Architectury: the platform the game runs on, here NeoForge.
package dev.architectury.platform;

public class Platform {
    public static boolean isNeoForge() {
        return true;
    }
}
