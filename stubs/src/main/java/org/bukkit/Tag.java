// Part of the stand-in for the Paper server: the one tag FenraFen asks for.
package org.bukkit;

public interface Tag<T> {

    /** Every log and wood block, stripped or not. */
    Tag<Material> LOGS = material -> material.name().endsWith("_LOG") || material.name().endsWith("_WOOD");

    boolean isTagged(T item);
}
