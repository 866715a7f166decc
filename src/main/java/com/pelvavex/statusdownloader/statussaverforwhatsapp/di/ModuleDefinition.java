/*
 * Fills a Koin module with seven definitions, each keyed by type with no name or scope.
 * FirebaseDatabase, FirebaseAuth, FirebaseRemoteConfig, ContextService and AdViewModel are singles
 * built by their factory objects, so a container shares one instance of each. MainViewModel,
 * StatusViewModel and WallpaperViewModel are factories flagged as ViewModels. ModuleKt.module
 * calls invoke with the Module under construction, and invoke delegates to declareDefinitions.
 * Nothing is instantiated here; the definitions are only registered.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.di;

import app.core.base.service.ContextService;
import app.ui.main.viewmodel.MainViewModel;
import app.ui.main.viewmodel.StatusViewModel;
import app.ui.main.viewmodel.WallpaperViewModel;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.viewmodel.AdViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;

/**
 * Kotlin function of one argument, so ModuleKt.module can call it with the Module being built.
 */
final class ModuleDefinition extends Lambda implements Function1 {

    /**
     * Stateless shared instance; AppModule passes this one to ModuleKt.module.
     */
    public static final ModuleDefinition instance = new ModuleDefinition();

    ModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a Module fails here with ClassCastException; returning Unit
        // satisfies Function1's Object result.
        declareDefinitions((Module) o);
        return Unit.INSTANCE;
    }

    public final void declareDefinitions(Module $receiver) {
        // A null receiver throws here, before any definition is added.
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        FirebaseDatabaseFactory databaseFactory = FirebaseDatabaseFactory.instance;
        // Both null arguments leave the definition unnamed and unscoped, so consumers resolve it
        // by its class alone.
        BeanDefinition databaseDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(FirebaseDatabase.class));
        databaseDefinition.setDefinition(databaseFactory);
        // Single means the factory runs once per Koin container, and later requests get that same
        // FirebaseDatabase.
        databaseDefinition.setKind(Kind.Single);
        // Both option flags are off, so the instance is created on first request rather than at
        // start, and the definition is not marked to override another.
        $receiver.declareDefinition(databaseDefinition, new Options(false, false));


        FirebaseAuthFactory authFactory = FirebaseAuthFactory.instance;
        BeanDefinition authDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(FirebaseAuth.class));
        authDefinition.setDefinition(authFactory);
        authDefinition.setKind(Kind.Single);
        $receiver.declareDefinition(authDefinition, new Options(false, false));


        RemoteConfigFactory remoteConfigFactory = RemoteConfigFactory.instance;
        BeanDefinition remoteConfigDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class));
        remoteConfigDefinition.setDefinition(remoteConfigFactory);
        remoteConfigDefinition.setKind(Kind.Single);
        $receiver.declareDefinition(remoteConfigDefinition, new Options(false, false));


        ContextServiceFactory contextServiceFactory = ContextServiceFactory.instance;
        BeanDefinition contextServiceDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ContextService.class));
        contextServiceDefinition.setDefinition(contextServiceFactory);
        contextServiceDefinition.setKind(Kind.Single);
        $receiver.declareDefinition(contextServiceDefinition, new Options(false, false));


        RepositoryFactory repositoryFactory = RepositoryFactory.instance;
        // AdViewModel is declared like the Firebase services, as a Single, and unlike the three
        // definitions below it is not flagged as a ViewModel.
        BeanDefinition repositoryDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(AdViewModel.class));
        repositoryDefinition.setDefinition(repositoryFactory);
        repositoryDefinition.setKind(Kind.Single);
        $receiver.declareDefinition(repositoryDefinition, new Options(false, false));


        ViewModelFactory viewModelFactory = ViewModelFactory.instance;
        BeanDefinition viewModelDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(MainViewModel.class));
        viewModelDefinition.setDefinition(viewModelFactory);
        // Factory means every request runs the factory again and returns a new MainViewModel.
        viewModelDefinition.setKind(Kind.Factory);
        $receiver.declareDefinition(viewModelDefinition, new Options(false, false));
        // Flags the already declared definition as a ViewModel, the marker that Koin's androidx
        // viewModel lookups rely on.
        ModuleExtKt.setIsViewModel(viewModelDefinition);

        UseCaseFactory useCaseFactory = UseCaseFactory.instance;
        BeanDefinition useCaseDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(StatusViewModel.class));
        useCaseDefinition.setDefinition(useCaseFactory);
        useCaseDefinition.setKind(Kind.Factory);
        $receiver.declareDefinition(useCaseDefinition, new Options(false, false));
        ModuleExtKt.setIsViewModel(useCaseDefinition);


        MapperFactory mapperFactory = MapperFactory.instance;
        BeanDefinition mapperDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(WallpaperViewModel.class));
        mapperDefinition.setDefinition(mapperFactory);
        mapperDefinition.setKind(Kind.Factory);
        $receiver.declareDefinition(mapperDefinition, new Options(false, false));
        ModuleExtKt.setIsViewModel(mapperDefinition);

    }
}
