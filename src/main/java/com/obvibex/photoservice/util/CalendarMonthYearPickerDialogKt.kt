package com.obvibex.photoservice.util
