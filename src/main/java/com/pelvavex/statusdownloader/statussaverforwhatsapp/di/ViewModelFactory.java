package com.pelvavex.statusdownloader.statussaverforwhatsapp.di;

import app.ui.main.viewmodel.MainViewModel;

import com.pelvavex.statusdownloader.statussaverforwhatsapp.viewmodel.AdViewModel;

import g.z.c.c_2;
import g.z.d.i_2;
import g.z.d.j_2;
import g.z.d.n;

final class ViewModelFactory extends j_2<MainViewModel>
        implements c_2<j.b.c.m.a_2, j.b.c.j.a_2, MainViewModel> {

    public static final ViewModelFactory instance = new ViewModelFactory();

    ViewModelFactory() {
        super(2);
    }

    @Override
    public final MainViewModel a(j.b.c.m.a_2 $receiver, j.b.c.j.a_2 it) {
        i_2.b($receiver, "$receiver");
        i_2.b(it, "it");
        AdViewModel adViewModel = (AdViewModel) $receiver.a(n.a(AdViewModel.class), null, null);
        return new MainViewModel(adViewModel);
    }
}
