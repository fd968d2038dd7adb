/*
 * Service side of a binder interface: each incoming transaction is checked, then routed to
 * dispatchTransaction.
 */
package referrer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InstallReferrerStub extends Binder implements IInterface {
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 16777215 go to Binder's own handling first and reach dispatchTransaction
        // only if it declines; lower codes skip it but must carry this binder's interface token,
        // or enforceInterface throws SecurityException.
        if (code > 16777215) {
            boolean onTransact = super.onTransact(code, data, reply, flags);
            if (onTransact) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply);
    }

    // Subclasses handle the transaction codes; the base version always fails.
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        throw null;
    }

    public final IBinder asBinder() {
        return this;
    }
}
