package tasks;

/** Called with a task's exception once it fails. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
