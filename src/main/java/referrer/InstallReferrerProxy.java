/*
 * Client side of a binder call: each request starts with the interface token, goes out under
 * transaction code 1, and comes back as the reply parcel.
 */
package referrer;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InstallReferrerProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected final Parcel transactForParcel(Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes a blocking call; readException rethrows any exception the remote side
            // wrote into the reply.
            binder.transact(1, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        // The request parcel is always recycled here; the returned reply belongs to the caller,
        // who must recycle it.
        return reply;
    }

    protected final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        return obtain;
    }

    protected InstallReferrerProxy(IBinder binder) {
        this.binder = binder;
        descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    public final IBinder asBinder() {
        return binder;
    }
}
