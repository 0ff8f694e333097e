/*
 * Fills ScheduleOverViewDay's injected IOCNManager field through Dagger. attach resolves the
 * IOCNManager binding through the Linker, getDependencies reports it as a members-injection
 * dependency, and injectMembers copies the bound instance into the view. attach must run before
 * injectMembers, because mOCNManager stays null until then.
 */
package be.obnonia.ocn.ui.main.schedule.view;

import be.obnonia.ocn.manager.IOCNManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ScheduleOverViewDay$$InjectAdapter extends Binding<ScheduleOverViewDay>
        implements MembersInjector<ScheduleOverViewDay> {
    private Binding<IOCNManager> mOCNManager;

    public ScheduleOverViewDay$$InjectAdapter() {
        // The null provide key and false singleton flag mean this binding only fills fields; it
        // never constructs the view.
        super(null, "members/be.obnonia.ocn.ui.main.schedule.view.ScheduleOverViewDay", false,
                ScheduleOverViewDay.class);
    }

    @Override
    public void attach(Linker linker) {
        mOCNManager = (Binding<IOCNManager>) linker.requestBinding("be.obnonia.ocn.manager.IOCNManager",
                ScheduleOverViewDay.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mOCNManager);
    }

    @Override
    public void injectMembers(ScheduleOverViewDay object) {
        object.mOCNManager = mOCNManager.get();
    }
}
