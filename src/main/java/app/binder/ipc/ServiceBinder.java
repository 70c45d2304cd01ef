/*
 * Carries a callback binder across processes inside a Parcelable. The writing side creates a local
 * BinderCallbackStub on its first writeToParcel and sends that binder. The side rebuilt by CREATOR
 * holds a proxy to it, so a call to onCallback on that proxy runs BinderCallbackStub.onCallback
 * back in the writing process. There the stub either posts a CallbackTask to handler or calls the
 * overridable onCallback directly.
 */
package app.binder.ipc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public class ServiceBinder implements Parcelable {
    public static final Parcelable.Creator<ServiceBinder> CREATOR = new Parcelable.Creator<ServiceBinder>() {
        @Override
        public ServiceBinder createFromParcel(Parcel in) {
            return new ServiceBinder(in);
        }

        @Override
        public ServiceBinder[] newArray(int size) {
            return new ServiceBinder[size];
        }
    };
    final Handler handler = null;
    ServiceCallback callback;

    @Override
    public int describeContents() {
        return 0;
    }

    // Wraps the binder read from the parcel as a ServiceCallback proxy; calls on it reach the stub
    // of the process that wrote the parcel.
    ServiceBinder(Parcel in) {
        this.callback = ServiceCallback.Stub.asInterface(in.readStrongBinder());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Locking makes concurrent writes share one stub, so every parcel written from this object
        // carries the same binder.
        synchronized (this) {
            // Lazily create the local binder that receives results
            if (this.callback == null) {
                this.callback = new BinderCallbackStub();
            }
            dest.writeStrongBinder(this.callback.asBinder());
        }
    }

    // Empty here; subclasses override it to receive the result code and data sent through the
    // callback.
    protected void onCallback(int resultCode, Bundle resultData) {
    }

    class BinderCallbackStub extends ServiceCallback.Stub {
        BinderCallbackStub() {
        }

        @Override
        public void onCallback(int resultCode, Bundle resultData) {
            // handler is final and set to null, so this always takes the direct path and
            // onCallback runs on whichever thread delivered the call.
            if (ServiceBinder.this.handler != null) {
                ServiceBinder.this.handler.post(ServiceBinder.this.new CallbackTask(resultCode, resultData));
            } else {
                ServiceBinder.this.onCallback(resultCode, resultData);
            }
        }
    }

    class CallbackTask implements Runnable {
        final int resultCode;
        final Bundle resultData;

        CallbackTask(int result, Bundle resultData) {
            this.resultCode = result;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            ServiceBinder.this.onCallback(this.resultCode, this.resultData);
        }
    }
}
