/*
 * Binder IPC interface with a single call, send, which takes a Bundle and returns an int.
 * asInterface hands back the local implementation when one is registered under DESCRIPTOR on the
 * binder. Otherwise it wraps the binder in a proxy that writes the Bundle into a Parcel,
 * transacts, and reads the int reply. The token the proxy writes must match the string used by
 * asInterface.
 */
package receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IReceiverService extends IInterface {
  /**
   * Local-side IPC implementation stub class.
   */
  public static abstract class ReceiverServiceStub extends Binder implements IReceiverService {
    public static class ReceiverServiceProxy implements IReceiverService {
      public IBinder mRemote;

      public ReceiverServiceProxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      @Override
      public int send(android.os.Bundle in_arg_0) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
          // This is the same string as DESCRIPTOR, written first so the receiving end can check it
          // before reading the arguments.
          _data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
          // Writes 1 followed by the bundle, or a lone 0 for null, so the reader knows whether a
          // bundle follows.
          ParcelableWriter.writeParcelable(_data, in_arg_0, 0 );
          // Flags 0 make this a synchronous call that blocks until the reply parcel is filled.
          mRemote.transact(TRANSACTION_send, _data, _reply, 0);
          // Rethrows any exception the remote side wrote into the reply before the int result is
          // read.
          _reply.readException();
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }

    private static final String DESCRIPTOR = "com.facebook.ppml.receiver.IReceiverService";

    /**
     * Cast an IBinder object into an com.facebook.ppml.receiver.IReceiverService interface,
     * generating a proxy if needed.
     */
    public static IReceiverService asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }

      // This returns non-null only when a local implementation was attached to this binder, so
      // same-process callers skip marshalling entirely.
      IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);

      if (((iin != null) && (iin instanceof IReceiverService))) {
        return ((IReceiverService) iin);
      }

      return new ReceiverServiceProxy(obj);
    }

    /**
     * The transaction code a receiving side must dispatch on to handle send.
     */
    static final int TRANSACTION_send = (IBinder.FIRST_CALL_TRANSACTION + 0);
  }

  public abstract int send(android.os.Bundle arg0) throws RemoteException;

  /**
   * Helper to write nullable Parcelables
   */
  static abstract class ParcelableWriter {

    public static void writeParcelable(Parcel dest, Parcelable val, int flags) {
      ParcelableWriter.writeNullableParcelable(dest, val, flags);
    }

    public static void writeNullableParcelable(Parcel dest, Parcelable val, int flags) {
      if (val != null) {
        dest.writeInt(1);
        val.writeToParcel(dest,flags);
      } else {
        dest.writeInt(0);
      }
    }
  }
}
