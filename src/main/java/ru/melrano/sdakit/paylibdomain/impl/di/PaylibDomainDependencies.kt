package ru.melrano.sdakit.paylibdomain.impl.di

import ru.melrano.sdakit.paylibdomain.api.config.PaylibDomainFeatureFlags

/** What the domain takes from the SDK's host. */
public interface PaylibDomainDependencies {
    public val featureFlags: PaylibDomainFeatureFlags
}
