package com.badlogic.gdx.graphics.g3d.particles.batches;

/** A billboard batch under the class name that the client's saved effect files give. */
public class BillboardParticleBatchExt extends BillboardParticleBatch {
}
