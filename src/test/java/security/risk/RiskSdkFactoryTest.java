/*
 * Checks that RiskSdkFactory.getSdk gives one RiskSdk per process: a second call with a null
 * context, another token and version and a null supplier must return the first call's instance.
 */
package security.risk;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RiskSdkFactoryTest {

    @Test
    public void oneInstanceForTheProcess() {
        RiskSdk first = RiskSdkFactory.getSdk(RuntimeEnvironment.getApplication(), "token-1", 1, () -> null);
        RiskSdk second = RiskSdkFactory.getSdk(null, "token-2", 2, null);
        assertSame(first, second);
    }
}
