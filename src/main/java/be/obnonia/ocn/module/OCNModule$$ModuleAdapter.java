/*
 * Registers OCNModule's four provider methods with Dagger's object graph. getBindings files each
 * adapter under its binding key, the fully qualified type name, and each adapter's get() calls the
 * matching method on the module instance passed in. All four adapters share that one module, so
 * every binding reads the same Context. The constructor passes the injectable class list and the
 * module flags to ModuleAdapter before any binding is asked for.
 */
package be.obnonia.ocn.module;

import be.obnonia.ocn.core.model.api.IOCNService;
import be.obnonia.ocn.login.manager.ILoginManager;
import be.obnonia.ocn.manager.IOCNManager;

import com.squareup.otto.Bus;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class OCNModule$$ModuleAdapter extends ModuleAdapter<OCNModule> {
  /**
   * Each entry is "members/" plus a class from OCNModule's injects list, in the same order; a
   * class added there must also appear here, or the graph will not accept it for inject().
   */
  private static final String[] INJECTS = { "members/be.obnonia.ocn.ui.intro.IntroActivity", "members/be.obnonia.ocn.ui.intro.LoginErrorFragment", "members/be.obnonia.ocn.ui.intro.LoginFragment", "members/be.obnonia.ocn.ui.intro.WelcomeFragment", "members/be.obnonia.ocn.manager.OCNManager", "members/be.obnonia.ocn.ui.intro.LoginNoSubscriptionFragment", "members/be.obnonia.ocn.ui.main.MainActivity", "members/be.obnonia.ocn.ui.main.home.HomeFragment", "members/be.obnonia.ocn.ui.main.schedule.ScheduleOverviewFragment", "members/be.obnonia.ocn.ui.main.roaming.RoamingFragment", "members/be.obnonia.ocn.ui.main.faq.FaqFragment", "members/be.obnonia.ocn.ui.main.schedule.ScheduleAddFragment", "members/be.obnonia.ocn.ui.main.schedule.view.ScheduleOverViewDay", "members/be.obnonia.ocn.ui.main.schedule.ScheduleEditFragment", "members/be.obnonia.ocn.contacts.view.ContactlistFragment", "members/be.obnonia.ocn.ui.main.voicemail.ForwardFragment", "members/be.obnonia.ocn.ui.intro.tutorial.TutorialFragment", "members/be.obnonia.ocn.ui.intro.tutorial.TutorialPagerFragment", "members/be.obnonia.ocn.ui.main.callsettings.CallSettingsFragment", "members/be.obnonia.ocn.contacts.view.MyContactsFragment", "members/be.obnonia.ocn.contacts.view.MyContactsEditFragment", "members/be.obnonia.ocn.contacts.view.MyContactsViewFragment", "members/be.obnonia.ocn.contacts.view.MyContactsSelectFragment",  };
  /**
   * Both arrays are empty: the module asks for no static field injection and includes no other
   * module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public OCNModule$$ModuleAdapter() {
    // Arguments after the arrays: overrides = false, complete = true, library = true. These match
    // the @Module declaration on OCNModule.
    super(OCNModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, OCNModule module) {
    // Each key is a bare type name with no qualifier annotation, so it matches any injection point
    // of exactly that type.
    map.contributeProvidesBinding("be.obnonia.ocn.login.manager.ILoginManager", new ProvideLoginManagerProvidesAdapter(module));
    map.contributeProvidesBinding("be.obnonia.ocn.manager.IOCNManager", new ProvideOCNManagerProvidesAdapter(module));
    map.contributeProvidesBinding("be.obnonia.ocn.core.model.api.IOCNService", new ProvideOCNServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideEventBusProvidesAdapter(module));
  }

  public static final class ProvideEventBusProvidesAdapter extends ProvidesBinding<Bus>
      implements Provider<Bus> {
    private final OCNModule module;

    public ProvideEventBusProvidesAdapter(OCNModule module) {
      // The second argument, true, marks the binding as a singleton to match @Singleton, so the
      // graph keeps the first Bus and every subscriber and poster shares it.
      super("com.squareup.otto.Bus", true, "be.obnonia.ocn.module.OCNModule", "provideEventBus");
      this.module = module;
      // Matches library = true on the module, so Dagger raises no error if no listed class uses
      // this binding.
      setLibrary(true);
    }

    @Override
    public Bus get() {
      return module.provideEventBus();
    }
  }

  public static final class ProvideOCNServiceProvidesAdapter extends ProvidesBinding<IOCNService>
      implements Provider<IOCNService> {
    private final OCNModule module;

    public ProvideOCNServiceProvidesAdapter(OCNModule module) {
      // Singleton flag false, matching the unscoped provider: every get() builds a new service.
      super("be.obnonia.ocn.core.model.api.IOCNService", false, "be.obnonia.ocn.module.OCNModule", "provideOCNService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public IOCNService get() {
      return module.provideOCNService();
    }
  }

  public static final class ProvideOCNManagerProvidesAdapter extends ProvidesBinding<IOCNManager>
      implements Provider<IOCNManager> {
    private final OCNModule module;

    public ProvideOCNManagerProvidesAdapter(OCNModule module) {
      // Singleton like the Bus binding, so provideOCNManager runs at most once per graph.
      super("be.obnonia.ocn.manager.IOCNManager", true, "be.obnonia.ocn.module.OCNModule", "provideOCNManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public IOCNManager get() {
      return module.provideOCNManager();
    }
  }

  public static final class ProvideLoginManagerProvidesAdapter extends ProvidesBinding<ILoginManager>
      implements Provider<ILoginManager> {
    private final OCNModule module;

    public ProvideLoginManagerProvidesAdapter(OCNModule module) {
      // Singleton as well, so every screen that injects ILoginManager gets the same instance.
      super("be.obnonia.ocn.login.manager.ILoginManager", true, "be.obnonia.ocn.module.OCNModule", "provideLoginManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ILoginManager get() {
      return module.provideLoginManager();
    }
  }
}
