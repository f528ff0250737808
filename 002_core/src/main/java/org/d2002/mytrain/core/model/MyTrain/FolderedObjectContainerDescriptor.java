/*
 * Combines ObjectFolder and ObjectContainerDescriptor with no members of its own, and
 * ObjectFolder's features take the lower feature ids.
 */
package org.d2002.mytrain.core.model.MyTrain;

public interface FolderedObjectContainerDescriptor extends ObjectFolder, ObjectContainerDescriptor {
}
