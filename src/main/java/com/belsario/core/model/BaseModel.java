package com.belsario.core.model;

import java.io.Serializable;

/**
 * 旧版实体的基类
 */
public class BaseModel implements Serializable {
}
