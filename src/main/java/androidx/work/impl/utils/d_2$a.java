/*
 * Receives values through f and, for each one, builds a d_2$a$a from this object and the value and
 * hands it to the executor's b method, so the executor, lock, mapping method and output live data
 * are kept as fields for that path.
 */
package androidx.work.impl.utils;

import androidx.annotation.Nullable;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.j0_2;

class d_2$a implements j0_2 {

    final androidx.work.impl.utils.taskexecutor.a_2 workTaskExecutor;
    final Object lock;
    final i.a_2 mappingMethod;
    final g0_2 outputLiveData;

    Object a;

    d_2$a(
            final androidx.work.impl.utils.taskexecutor.a_2 workTaskExecutor,
            final Object lock,
            final i.a_2 mappingMethod,
            final g0_2 outputLiveData) {
        this.workTaskExecutor = workTaskExecutor;
        this.lock = lock;
        this.mappingMethod = mappingMethod;
        this.outputLiveData = outputLiveData;
        // Field a starts null; f neither reads nor writes it.
        this.a = null;
    }

    /**
     * Passes each new input on to the task executor.
     */
    @Override
    public void f(@Nullable final Object input) {
        workTaskExecutor.b(new d_2$a$a(this, input));
    }
}
