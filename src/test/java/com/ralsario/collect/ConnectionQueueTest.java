package com.ralsario.collect;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ConnectionQueue: an upload that succeeds removes the batches it sent and no others. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionQueueTest {

    @Test
    public void aBatchRecordedDuringAnUploadStaysForTheNext() {
        Context context = RuntimeEnvironment.getApplication();
        CountlyStore store = new CountlyStore(context);
        ConnectionQueue queue = new ConnectionQueue(context, "", store);
        store.addConnection("f-1#1");
        // an upload of that batch is under way, so the next one only waits in the store
        queue.mMyTask = queue.new MyTask(store.connections(), "");
        queue.recordEvents("f-2#2");
        queue.mMyTask.onPostExecute("{\"status\":0}");
        assertEquals("f-2#2", store.connections());
    }
}
