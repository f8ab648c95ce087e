package edit;

/**
 * Posted when the bookshelf enters or leaves edit mode.
 */
public class EditModeEvent {
    public boolean editMode;

    public EditModeEvent(boolean editMode) {
        this.editMode = editMode;
    }
}
