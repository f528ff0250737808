/*
 * ExternalResourceDescriptor subtype that adds no features, so its feature ids are the same as its
 * parent's.
 */
package org.d2002.mytrain.core.model.MyTrain;

public interface FileResourceDescriptor extends ExternalResourceDescriptor {
}
