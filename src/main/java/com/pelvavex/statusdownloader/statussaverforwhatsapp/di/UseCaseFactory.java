package com.pelvavex.statusdownloader.statussaverforwhatsapp.di;

import app.ui.main.viewmodel.StatusViewModel;

import com.pelvavex.statusdownloader.statussaverforwhatsapp.viewmodel.AdViewModel;

import g.z.c.c_2;
import g.z.d.i_2;
import g.z.d.j_2;
import g.z.d.n;

final class UseCaseFactory extends j_2<StatusViewModel>
        implements c_2<j.b.c.m.a_2, j.b.c.j.a_2, StatusViewModel> {

    public static final UseCaseFactory instance = new UseCaseFactory();

    UseCaseFactory() {
        super(2);
    }

    @Override
    public final StatusViewModel a(j.b.c.m.a_2 $receiver, j.b.c.j.a_2 it) {
        i_2.b($receiver, "$receiver");
        i_2.b(it, "it");
        AdViewModel adViewModel = (AdViewModel) $receiver.a(n.a(AdViewModel.class), null, null);
        return new StatusViewModel(adViewModel);
    }
}
