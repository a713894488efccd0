/*
 * Sectioned message list row: either a header holding a string or an item wrapping one
 * AllMsgsBean.NewMsgsBean.
 */
package com.garsaro.ykt.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MsgSection extends SectionEntity<AllMsgsBean.NewMsgsBean> {
    public MsgSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MsgSection(AllMsgsBean.NewMsgsBean list) {
        super(list);
    }

}
