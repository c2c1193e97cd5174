/*
 * Replacement for the unserved library net.mikaelzero.mojito (image preview): makes a new instance
 * each time the viewer needs one (one progress display per page).
 */
package net.mikaelzero.mojito.loader;

public interface InstanceLoader<T> {

    T providerInstance();
}
