package app.core;

import android.app.Dialog;

import com.torvenix.aitranslation.MainActivity;
import com.torvenix.qingyi.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 状态回调
 * kind 为 0 时把状态应用到导入本地应用页面，否则应用到主页面
 */
public final class ClickCallback extends BoundMethodReference implements BinaryFunction {
    public final int kind;
    
    public ClickCallback(int arity, Object receiver, Class ownerClass, String name, String signature, int flags, int type) {
        super(arity, receiver, ownerClass, name, signature, flags);
        this.kind = type;
    }
    
    @Override
    public final Object invoke(Object state, Object cont) {
        int i = 1;
        UnitValue unit = UnitValue.INSTANCE;
        Object target = this.receiver;
        switch (this.kind) {
        }
    }
}
