package ru.melrano.sdakit.paylibsdk.client

import ru.melrano.sdakit.paylibdomain.api.config.PaylibDomainFeatureFlags
import ru.melrano.sdakit.paylibdomain.impl.di.PaylibDomainDependencies

/** The domain module's dependencies: the SDK's feature flags. */
internal class PaylibDomainDependenciesImpl(
    override val featureFlags: PaylibDomainFeatureFlags,
) : PaylibDomainDependencies
