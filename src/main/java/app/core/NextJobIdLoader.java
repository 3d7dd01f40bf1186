/*
 * Hands out the next job scheduler id stored in WorkManager's preference table, advancing the
 * stored counter on each call. A stored id from 0 to maxJobId is returned as is; any other stored
 * value resets the counter to 1 and returns 0.
 */
package app.core;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import java.util.concurrent.Callable;

public final class NextJobIdLoader implements Callable {
   public final MultiEventHandler workManager;
   public final int maxJobId;

   public NextJobIdLoader(MultiEventHandler workManager, int maxJobId) {
      this.workManager = workManager;
      this.maxJobId = maxJobId;
   }

   @Override
   public final Object call() {
      MultiEventHandler workManager = this.workManager;
      WorkDatabase workDatabase = (WorkDatabase)workManager.target;
      Long nextJobSchedulerIdLong = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id");
      int result = 0;
      int currentId;
      if (nextJobSchedulerIdLong != null) {
         currentId = nextJobSchedulerIdLong.intValue();
      } else {
         currentId = 0;
      }

      int nextValue;
      // Wraps at Integer.MAX_VALUE to 0 instead of overflowing to a negative value.
      if (currentId == Integer.MAX_VALUE) {
         nextValue = 0;
      } else {
         nextValue = currentId + 1;
      }

      workDatabase.preferenceDao().insertPreference(new Preference("next_job_scheduler_id", (long)nextValue));
      // With maxJobId 5, a stored 3 returns 3 and stores 4; a stored 7 stores 8, then 1, and
      // returns 0.
      if (currentId >= 0 && currentId <= this.maxJobId) {
         result = currentId;
      } else {
         // Out of range: restart the sequence and hand out 0.
         ((WorkDatabase)workManager.target).preferenceDao().insertPreference(new Preference("next_job_scheduler_id", (long)1));
      }
      return result;
   }
}
