/*
 * Groups a texture id, two float arrays and a mode int into one immutable record. The arrays are
 * kept by reference, so later changes by the caller show through.
 */
package base;

public final class MeshPart {
    public final int textureId;
    public final float[] positions;
    public final float[] textureCoords;
    public final int mode;

    public MeshPart(int textureId, float[] positions, float[] textureCoords, int mode) {
        this.textureId = textureId;
        this.positions = positions;
        this.textureCoords = textureCoords;
        this.mode = mode;
    }
}
