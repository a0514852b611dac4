package ru.melrano.sdakit.paylibdomain.api.sbp.interactors

import ru.melrano.sdakit.paylibdomain.api.entity.SbpBankInfo

/**
 * Provides an interface for obtaining bank information.
 * */
public interface BanksInteractor {
    /**
     * Get banks.
     * Use bankName & bankLogoUrl from [SbpBankInfo].
     *
     * @return the list of banks.
     * */
    public suspend fun getSbpBanks(): Result<List<SbpBankInfo>>
}
