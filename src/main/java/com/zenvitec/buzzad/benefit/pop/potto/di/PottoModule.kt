/*
 * Supplies the Dagger bindings for the Potto feature: a PottoConfig read from the pop unit's
 * config, a NativeAdLoader built from that config's unit id, a Retrofit client aimed at the
 * lottery server, and a map entry that exposes PottoViewModel as a ViewModel.
 */
package com.zenvitec.buzzad.benefit.pop.potto.di

import android.content.Context
import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.core.network.RetrofitFactory
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.di.PopUnitId
import com.zenvitec.buzzad.benefit.pop.potto.PottoConfig
import com.zenvitec.buzzad.benefit.pop.potto.PottoViewModel
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.dagger.base.ViewModelKey
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lottery.di.LotteryHttpClient
import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object PottoModule {

    @Provides
    fun providePottoConfig(
        @PopUnitId popUnitId: String,
        config: BuzzAdBenefitBaseConfig
    ): PottoConfig {
        // Injection fails here when the pop unit has no PopConfig or its pottoConfig is null, so
        // every binding that needs PottoConfig fails with it.
        return config.getUnitConfig(popUnitId, PopConfig::class.java)?.pottoConfig
            ?: throw IllegalStateException("Add PopConfig to BuzzAdBenefit and potto unit id must not be null to use Potto module")
    }

    @Provides
    @PottoAdLoader
    fun providePottoAdLoader(pottoConfig: PottoConfig): NativeAdLoader {
        // The loader uses the unit id from PottoConfig, not the pop unit id.
        return NativeAdLoader(pottoConfig.unitId)
    }

    @Provides
    @LotteryHttpClient
    fun provideLotteryRetrofit(context: Context): Retrofit {
        return RetrofitFactory.create(
            context,
            ServerUrlSettings.get(ServerDomain.LOTTERY).url
        )
    }

    @Module
    abstract class PottoBindingModule {

        /**
         * Puts PottoViewModel into the ViewModel map under its own class key.
         */
        @ViewModelKey(PottoViewModel::class)
        @Binds
        abstract fun providePottoViewModel(pottoViewModel: PottoViewModel): ViewModel
    }
}
