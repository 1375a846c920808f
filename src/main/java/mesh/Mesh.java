/*
 * Holds a decoded mesh as its array of parts, kept exactly as passed in.
 */
package mesh;

import base.MeshPart;

public final class Mesh {
    public final MeshPart[] parts;

    public Mesh(MeshPart[] parts) {
        this.parts = parts;
    }
}
