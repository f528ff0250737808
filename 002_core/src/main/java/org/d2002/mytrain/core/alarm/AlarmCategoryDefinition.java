package org.d2002.mytrain.core.alarm;

import java.net.URL;

import org.d2002.mytrain.core.model.MyTrain.AlarmCollector;
import org.d2002.mytrain.core.model.MyTrain.MyTrainFactory;

/**
 * Category of alarm definitions. Its model, built on first use, is the node of the alarm tree
 * (under the AlarmManager2 root) that holds the alarms of the category having occurrences.
 */
public class AlarmCategoryDefinition
{
    private final String id;
    private final String displayName;
    private final URL imageURL;
    private AlarmCollector eCategory;

    public AlarmCategoryDefinition(String id, String displayName, URL imageURL)
    {
        this.id = id;
        this.displayName = displayName;
        this.imageURL = imageURL;
    }

    public String getId()
    {
        return id;
    }

    public synchronized AlarmCollector getModel()
    {
        if (eCategory == null)
        {
            eCategory = MyTrainFactory.eINSTANCE.createAlarmCollector();
            eCategory.setName(displayName);
            eCategory.setImage(imageURL);
            AlarmManager2.getInstance().getModel().getCollectors().add(eCategory);
        }
        return eCategory;
    }
}
