package app.core;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
   public final Status status;

   public StatusException(Status status) {
      int code = status.getStatusCode();
      String message = status.getStatusMessage();
      super(code + ": " + (message == null ? "" : message));
      this.status = status;
   }
}
