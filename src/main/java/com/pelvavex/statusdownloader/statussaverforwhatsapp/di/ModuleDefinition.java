package com.pelvavex.statusdownloader.statussaverforwhatsapp.di;

import app.core.base.service.ContextService;
import app.ui.main.viewmodel.MainViewModel;
import app.ui.main.viewmodel.StatusViewModel;
import app.ui.main.viewmodel.WallpaperViewModel;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.g_2;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.viewmodel.AdViewModel;

import g.s;
import g.z.c.b_2;
import g.z.d.i_2;
import g.z.d.j_2;
import g.z.d.n;

import j.b.c.e.c_2;
import j.b.c.e.d_2;
import j.b.c.e.e_2;

final class ModuleDefinition extends j_2 implements b_2 {

    public static final ModuleDefinition instance = new ModuleDefinition();

    ModuleDefinition() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        declareDefinitions((j.b.c.i.a_2) o);
        return s.a;
    }

    public final void declareDefinitions(j.b.c.i.a_2 $receiver) {
        i_2.b($receiver, "$receiver");
        FirebaseDatabaseFactory databaseFactory = FirebaseDatabaseFactory.instance;
        c_2 databaseKind = c_2.a;
        d_2 databaseScope = d_2.Single;
        j.b.c.e.b_2 databaseDefinition = new j.b.c.e.b_2<>(null, null, n.a(FirebaseDatabase.class));
        databaseDefinition.a(databaseFactory);
        databaseDefinition.a(databaseScope);
        $receiver.a(databaseDefinition, new e_2(false, false));


        FirebaseAuthFactory authFactory = FirebaseAuthFactory.instance;
        c_2 authKind = c_2.a;
        d_2 authScope = d_2.Single;
        j.b.c.e.b_2 authDefinition = new j.b.c.e.b_2<>(null, null, n.a(FirebaseAuth.class));
        authDefinition.a(authFactory);
        authDefinition.a(authScope);
        $receiver.a(authDefinition, new e_2(false, false));


        RemoteConfigFactory remoteConfigFactory = RemoteConfigFactory.instance;
        c_2 remoteConfigKind = c_2.a;
        d_2 remoteConfigScope = d_2.Single;
        j.b.c.e.b_2 remoteConfigDefinition = new j.b.c.e.b_2<>(null, null, n.a(g_2.class));
        remoteConfigDefinition.a(remoteConfigFactory);
        remoteConfigDefinition.a(remoteConfigScope);
        $receiver.a(remoteConfigDefinition, new e_2(false, false));


        ContextServiceFactory contextServiceFactory = ContextServiceFactory.instance;
        c_2 contextServiceKind = c_2.a;
        d_2 contextServiceScope = d_2.Single;
        j.b.c.e.b_2 contextServiceDefinition = new j.b.c.e.b_2<>(null, null, n.a(ContextService.class));
        contextServiceDefinition.a(contextServiceFactory);
        contextServiceDefinition.a(contextServiceScope);
        $receiver.a(contextServiceDefinition, new e_2(false, false));


        RepositoryFactory repositoryFactory = RepositoryFactory.instance;
        c_2 repositoryKind = c_2.a;
        d_2 repositoryScope = d_2.Single;
        j.b.c.e.b_2 repositoryDefinition = new j.b.c.e.b_2<>(null, null, n.a(AdViewModel.class));
        repositoryDefinition.a(repositoryFactory);
        repositoryDefinition.a(repositoryScope);
        $receiver.a(repositoryDefinition, new e_2(false, false));


        ViewModelFactory viewModelFactory = ViewModelFactory.instance;
        c_2 viewModelKind = c_2.a;
        d_2 viewModelScope = d_2.Factory;
        j.b.c.e.b_2 viewModelDefinition = new j.b.c.e.b_2<>(null, null, n.a(MainViewModel.class));
        viewModelDefinition.a(viewModelFactory);
        viewModelDefinition.a(viewModelScope);
        $receiver.a(viewModelDefinition, new e_2(false, false, 1, null));
        j.b.b.a.c.a_2.a(viewModelDefinition);

        UseCaseFactory useCaseFactory = UseCaseFactory.instance;
        c_2 useCaseKind = c_2.a;
        d_2 useCaseScope = d_2.Factory;
        j.b.c.e.b_2 useCaseDefinition = new j.b.c.e.b_2<>(null, null, n.a(StatusViewModel.class));
        useCaseDefinition.a(useCaseFactory);
        useCaseDefinition.a(useCaseScope);
        $receiver.a(useCaseDefinition, new e_2(false, false, 1, null));
        j.b.b.a.c.a_2.a(useCaseDefinition);


        MapperFactory mapperFactory = MapperFactory.instance;
        c_2 mapperKind = c_2.a;
        d_2 mapperScope = d_2.Factory;
        j.b.c.e.b_2 mapperDefinition = new j.b.c.e.b_2<>(null, null, n.a(WallpaperViewModel.class));
        mapperDefinition.a(mapperFactory);
        mapperDefinition.a(mapperScope);
        $receiver.a(mapperDefinition, new e_2(false, false, 1, null));
        j.b.b.a.c.a_2.a(mapperDefinition);

    }
}
