package com.weltetro.petplanet.ui.main.dynamic.multadapter.decorate;

import com.weltetro.petplanet.ui.main.dynamic.multadapter.factory.TypeFactory;

/**
 * 数据装饰使用 构造一个工厂
 */
public interface Visitable {

    /**
     * 通过传入的工厂对象为当前的model创建一个特定viewholder
     * @return 返回view的layout
     */
    int type(TypeFactory factory);

}
