package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.vs;
import ads.client.s2_2;

/** The interface class for lite SDK clients needing to retrieve SDK information. */
public interface LiteSdkInfo extends IInterface {
  /**
   * Served as transaction 1 by LiteSdkInfoStub; getAdapterCreator is transaction 2.
   */
  s2_2 getLiteSdkVersion();

  vs getAdapterCreator();
}
