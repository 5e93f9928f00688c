package tasks;

/** Called with a task's result once it succeeds. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
