package com.simple.colorful.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One row of the Colors table: a category header (it has a category) or a card of one or more
 * colors. Data type 1 is the colors tab and 2 the gradients tab; the item type for the list is
 * 1 for a header and 2 for a card.
 */
@Entity
public class Colors implements MultiItemEntity {
    public static final int ITEM_HEADER = 1;
    public static final int ITEM_CARD = 2;

    private String categroy;
    private String createdAt;
    @PrimaryKey
    @NonNull
    private String objectId = "";
    private int type;
    private String updatedAt;
    private String parent;
    private List<String> color;

    @Override
    public int getItemType() {
        return TextUtils.isEmpty(categroy) ? ITEM_CARD : ITEM_HEADER;
    }

    public String getCategroy() {
        return categroy;
    }

    public void setCategroy(String categroy) {
        this.categroy = categroy;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @NonNull
    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(@NonNull String objectId) {
        this.objectId = objectId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public List<String> getColor() {
        return color;
    }

    public void setColor(List<String> color) {
        this.color = color;
    }
}
