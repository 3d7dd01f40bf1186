package app.core;

import com.torvenix.translation.common.data.network.ApiMarket;

import kotlin.jvm.functions.Function0;

/**
 * The translator settings dialogs' guard: whether AI modes are allowed in the domestic (16, and 12 for
 * the home's dialog) or the overseas (17) market (moved from ServiceTaskDispatcher cases 12, 16 and 17).
 */
public final class AiModeGuard implements Function0<Object> {
    public final int kind;

    public AiModeGuard(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (kind) {
      case 12: {
        obj = MarketMapper.forMarket(ApiMarket.DOMESTIC);
        break;
      }
      case 16: {
        obj = MarketMapper.forMarket(ApiMarket.DOMESTIC);
        break;
      }
      default: {
        obj = MarketMapper.forMarket(ApiMarket.GLOBAL);
        break;
      }
        }
        return obj;
    }
}
