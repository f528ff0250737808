/*
 * Supplies the editor view for Folder objects: getClassSupported declares the one handled class,
 * and contributeToEMFObjectEditor adds a single "Groupe" form page, binding it to the folder model
 * before adding it to the editor.
 */
package org.d2002.mytrain.cube.dcc.factory;

import java.util.Arrays;
import java.util.List;

import org.d2002.mytrain.core.editors.EMFObjectEditor;
import org.d2002.mytrain.core.editors.IEMFObjectEditorViewFactory;
import org.d2002.mytrain.cube.dcc.gui.emfformpages.FolderFormPage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Folder;

public class FolderFactory implements IEMFObjectEditorViewFactory<Folder> {

    @Override
    public List<Class<Folder>> getClassSupported() {
        return Arrays.asList(Folder.class);
    }

    @Override
    public void contributeToEMFObjectEditor(Folder model, EMFObjectEditor parent) throws Exception {
        FolderFormPage frm1 = new FolderFormPage(parent, "", "Groupe");
        frm1.getBinder().setModel(model);
        parent.addPage(frm1);
    }

}
