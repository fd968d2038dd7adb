/*
 * Tests a round trip through InstallReferrerProxy and InstallReferrerStub inside one process, with
 * no real service connection. The Service subclass answers transaction code 1 by echoing the asked
 * package name after an exception-free header. The Client subclass writes the package name into a
 * request parcel, sends it with transactForParcel and reads the reply string. The test gives the
 * client the service's own binder, so the transaction reaches dispatchTransaction directly.
 */
package referrer;

import static org.junit.Assert.assertEquals;

import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {
    /**
     * The interface descriptor the service attaches itself under.
     */
    static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    /** The service side: answers transaction 1 with the package name it was asked about. */
    static class Service extends InstallReferrerStub {
        Service() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        protected boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
            // Any other code returns false, meaning this service did not handle the transaction.
            if (code != 1) {
                return false;
            }
            String pkg = data.readString();
            // Written ahead of the payload, matching the exception-free header that comes before
            // the result in a reply.
            reply.writeNoException();
            reply.writeString("referrer of " + pkg);
            return true;
        }
    }

    /** The client side, as a generated proxy would use its base. */
    static class Client extends InstallReferrerProxy {
        Client(IBinder binder) {
            super(binder);
        }

        String ask(String pkg) throws Exception {
            Parcel data = obtainRequestParcel();
            data.writeString(pkg);
            // The reply parcel is recycled in the finally block below, even when reading it
            // throws.
            Parcel reply = transactForParcel(data);
            try {
                return reply.readString();
            } finally {
                reply.recycle();
            }
        }
    }

    @Test
    public void proxyTransactionReachesStubAndReplyComesBack() throws Exception {
        Service service = new Service();
        // asBinder gives the stub's own in-process binder, so no service connection is needed for
        // the proxy to reach it.
        Client client = new Client(service.asBinder());
        assertEquals("referrer of com.example", client.ask("com.example"));
    }
}
