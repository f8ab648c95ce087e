package event;

/**
 * Posted when the reading records have been uploaded.
 */
public class UploadRecordEvent {
}
