/*
 * Starts the app through AppStart with a null argument and expects the intro screen. It then
 * resolves every definition in the five modules from the global Koin container, checks each
 * instance against its declared type and expects 25 in all. Last, it checks the trial state left
 * by startup.
 */
package di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import managers.TrialManager;

import ui.AppStart;

@RunWith(RobolectricTestRunner.class)
public class AppModulesTest {

    /** First run: the launcher lands on the intro, and every type the five di/ modules register resolves. */
    @Test
    public void launcherOpensIntroAndEveryRegistrationResolves() throws Exception {
        Activity screen = AppStart.launch(null);
        assertEquals("ui.intro.IntroActivity", screen.getClass().getName());

        Koin koin = GlobalContext.INSTANCE.get();
        // One SavedStateHandle holding id "Default" is passed as the parameter to every resolve,
        // so any definition that takes a handle gets one.
        SavedStateHandle handle = new SavedStateHandle(Collections.singletonMap("id", "Default"));
        AppModules modules = AppModules.instance;
        int count = 0;
        for (org.koin.core.e.a_2 module : new org.koin.core.e.a_2[]{modules.getDataModule(), modules.getManagersModule(),
                modules.getDevicesModule(), modules.getViewModelModule(), modules.getBillingModule()}) {
            for (BeanDefinition<?> definition : module.module.getDefinitions()) {
                // Each definition is resolved by its primary type with no qualifier.
                Object instance = koin.get(definition.getPrimaryType(), null, () -> DefinitionParametersKt.parametersOf(handle));
                // The definition's toString is the failure message, so a failing assertion names
                // the definition that failed.
                assertTrue(definition.toString(), kotlin.jvm.JvmClassMappingKt.getJavaClass(definition.getPrimaryType()).isInstance(instance));
                count++;
            }
        }
        // The total must be exactly 25, so adding or removing a registration in any of the five
        // modules breaks this assertion.
        assertEquals(25, count);
        // RITM_App's remote config callback started the trial with the in-app default length.
        assertTrue(KoinJavaComponent.get(TrialManager.class).isTrialActive());
        // The trial must be active and report 14 days.
        assertEquals(14, KoinJavaComponent.get(TrialManager.class).getTrialDays());
    }
}
