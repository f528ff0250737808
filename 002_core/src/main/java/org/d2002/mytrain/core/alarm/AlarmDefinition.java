/*
 * Defines one kind of alarm: an id scoped under a category, display-text templates with
 * placeholders, a grouping flag, a display duration and a notification type. On the first
 * `getModel` call it builds one EMF `Alarm` and reuses it afterwards. `computeDisplayName` and
 * `computeGroupDisplayName` fill the templates from that model's occurrence list, reading the
 * entry at index 0 as the latest occurrence.
 */
package org.d2002.mytrain.core.alarm;

import org.d2002.mytrain.core.emf.EMFHelper;
import org.d2002.mytrain.core.model.MyTrain.Alarm;
import org.d2002.mytrain.core.model.MyTrain.AlarmOccurence;
import org.d2002.mytrain.core.model.MyTrain.MyTrainFactory;
import org.ralrovex.swt.widget.notifier.NotificationType;

public class AlarmDefinition<SOURCE>
{
    /**
     * Duration value meaning the notification has no time limit.
     */
    public static final int INFINITE = -1;

    private String id;
    private String displayName;
    private String groupDisplayName; 
    private String occurenceDisplayName;
    /**
     * These initial values are always overwritten, because every constructor chains to the full
     * constructor, which assigns each field.
     */
    private boolean groupInstance = true;
    private int duration = INFINITE; // Durée d'affichage par défaut
    private NotificationType type = NotificationType.ALARM;
    private AlarmCategoryDefinition category;

    private Alarm eAlarm;
    
    /**
     * Short form with no group text and `groupInstance` false. With this form, `AlarmNotifier`
     * gives each occurrence its own notification instead of one per definition.
     */
    public AlarmDefinition(AlarmCategoryDefinition category, String id, String displayName, String occurenceDisplayName, int duration, NotificationType type)
    {
        this(category, id, displayName, "", occurenceDisplayName, false, duration, type);
    }

    /**
     * Same as the full constructor with `groupInstance` forced to true, so all occurrences share
     * one notification.
     */
    public AlarmDefinition(AlarmCategoryDefinition category, String id, String displayName, String groupDisplayName, String occurenceDisplayName, int duration, NotificationType type)
    {
        this(category, id, displayName, groupDisplayName, occurenceDisplayName, true, duration, type);
    }

    public AlarmDefinition(AlarmCategoryDefinition category, String id, String displayName, String groupDisplayName, String occurenceDisplayName, boolean groupInstance, int duration, NotificationType type)
    {
        super();
        this.id = id;
        this.displayName = displayName;
        this.groupDisplayName = groupDisplayName;
        this.occurenceDisplayName = occurenceDisplayName;
        this.groupInstance = groupInstance;
        this.duration = duration;
        this.type = type;
        this.category = category;
    }

    public String getId()
    {
        // Builds the qualified id from the category id and the local id. For example, category
        // `org.d2002.mytrain.core` with id `x` gives `org.d2002.mytrain.core.x`. The category must
        // not be null.
        return category.getId() + "." + id;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getGroupDisplayName()
    {
        return groupDisplayName;
    }

    public String getOccurenceDisplayName()
    {
        return occurenceDisplayName;
    }

    public boolean isGroupInstance()
    {
        return groupInstance;
    }

    public int getDuration()
    {
        return duration;
    }

    public NotificationType getType()
    {
        return type;
    }

    public AlarmCategoryDefinition getCategory()
    {
        return category;
    }

    public Alarm getModel()
    {
        // Name and type are copied only when the model is first created.
        if (eAlarm == null)
        {
            eAlarm = MyTrainFactory.eINSTANCE.createAlarm();
            eAlarm.setName(getDisplayName());
            eAlarm.setType(type.name());
        }
        // Checked on every call, not just at creation, so a model whose category was cleared gets
        // it back on the next access.
        if (eAlarm.getCategory() == null) eAlarm.setCategory(category.getModel());
        return eAlarm;
    }
    
    @SuppressWarnings({ "unchecked", "nls" })
    public String computeDisplayName(Object... params)
    {
        String name = getDisplayName();
        // With no occurrences, only `<count>` is replaced (by 0); `<source>`, `<time>` and `<pN>`
        // stay in the text literally.
        if (getModel().getOccurences().size() == 0)
        {
            name = name.replace("<count>", String.format("%d", 0));
            return name;
        }
        // The first list entry is the one used for `<source>` and `<time>`.
        AlarmOccurence lastOccurrence = getModel().getOccurences().get(0);
        name = name.replace("<count>", String.format("%d", getModel().getOccurences().size()));
        name = name.replace("<source>", EMFHelper.getText(lastOccurrence.getSource()));
        name = name.replace("<time>", lastOccurrence.getLast().toString());
        // Arguments fill `<p0>`, `<p1>`… in order. For example, `("A", 5)` turns `"<p0> x<p1>"`
        // into `"A x5"`. Each argument must be non-null because `toString` is called on it.
        for (int i=0; i<params.length; i++)
            name = name.replace("<p"+i+">", params[i].toString());
        return name;
    }

    /**
     * Same filling as `computeDisplayName`, but applied to the group template and with no
     * positional arguments.
     */
    public String computeGroupDisplayName()
    {
        String name = getGroupDisplayName();
        if (getModel().getOccurences().size() == 0)
        {
            name = name.replace("<count>", String.format("%d", 0));
            return name;
        }
        AlarmOccurence lastOccurrence = getModel().getOccurences().get(0);
        name = name.replace("<count>", String.format("%d", getModel().getOccurences().size()));
        name = name.replace("<source>", EMFHelper.getText(lastOccurrence.getSource()));
        name = name.replace("<time>", lastOccurrence.getLast().toString());
        return name;
    }
}
