// Stand-in for Firebase's Remote Config's continuation after both stores load: it hands on the finished loads.
package eventstore;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.List;

public class MultiTaskContinuation implements Continuation<List<Task<?>>, Task<Object>> {
    public MultiTaskContinuation(Object client, Task<?> first, Task<?> second, int kind) {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Task<Object> then(Task<List<Task<?>>> all) {
        return (Task) all;
    }
}
